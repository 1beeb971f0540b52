/*
 * Model type for this screen; it adds nothing to IModule and lets the module be bound by
 * interface.
 */
package uni.UNI30FF611.page.orderstatus;

import uni.jz.frame.mvp.m.IModule;

public interface OrderStatusIModule  extends IModule{
}
