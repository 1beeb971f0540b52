/*
 * Response listing products; price, price_yuan and biaoqian stay Strings, while id and sale are
 * nullable Integers.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessProductList extends BaseBean implements Serializable {

    public List<DataDTO> data;

    public static class DataDTO implements Serializable{

        public Integer id;
        public String name;
        public String pic;
        public String price;
        public String price_yuan;
        public String biaoqian;
        public Integer sale;
    }
}
