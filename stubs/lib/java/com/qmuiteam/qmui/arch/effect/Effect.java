// Stand-in for com.qmuiteam:arch's Effect: the base type of an effect payload (CustomEffect extends it).
package com.qmuiteam.qmui.arch.effect;

public abstract class Effect {
}
