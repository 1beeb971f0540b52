// Stand-in for Matisse's GlideEngine: names Glide as the picker's image loader (the system picker here loads its own).
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
