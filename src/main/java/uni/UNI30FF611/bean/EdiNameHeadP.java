/*
 * An empty class marked @Deprecated; it holds no fields or methods.
 */
package uni.UNI30FF611.bean;

@Deprecated
public class EdiNameHeadP {


}
