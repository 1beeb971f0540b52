/*
 * Adds no members to BaseBean. It is a separate type with the same content.
 */
package uni.UNI30FF611.bean;

public class RegistBean extends BaseBean {
}
