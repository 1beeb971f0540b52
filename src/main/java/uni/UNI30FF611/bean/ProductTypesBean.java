/*
 * Holds product types by id and name, with an isselect flag that starts false.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class ProductTypesBean extends BaseBean {

    public List<DataDTO> data;

    public static class DataDTO {
        public boolean isselect = false;
        public int id;
        public String name;
        public int created;
        public int updated;
    }
}
