/*
 * Response whose data is a plain list of strings.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class LvDBean extends BaseBean{

    public List<String> data;
}
