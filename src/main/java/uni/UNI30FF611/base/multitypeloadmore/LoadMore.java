/*
 * An empty public class that declares no fields or methods.
 */
package uni.UNI30FF611.base.multitypeloadmore;

public class LoadMore {
}
