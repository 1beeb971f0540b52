/*
 * Response holding a list of AdressItemBean records beside its inherited fields.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class AdressListBean extends BaseBean implements Serializable {

    public List<AdressItemBean> data;

}
