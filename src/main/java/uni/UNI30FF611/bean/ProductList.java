/*
 * Holds a list of product summaries with ids, name, picture, prices and freight as strings, and
 * stock and sale counts. Both the outer and nested classes are Serializable, so the whole list can
 * be written with Java serialization.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class ProductList extends BaseBean implements Serializable {

    public List<DataDTO> data;

    public static class DataDTO implements Serializable{

        public Integer id;
        public Integer tid;
        public Integer bid;
        public Integer created;
        public Integer updated;
        public String name;
        public String pic;
        public String price;//价格
        public String price_yuan;//原价
        public String biaoqian;
        public String content;
        public String address;//地址
        public String freight;//运费
        public Integer stock;
        public Integer num1;
        public Integer num2;
        public Integer sale;
        public Integer up;
    }
}
