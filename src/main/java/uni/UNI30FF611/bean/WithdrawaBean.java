/*
 * Adds no members to BaseBean and declares itself Serializable.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;

public class WithdrawaBean extends BaseBean implements Serializable {

}
