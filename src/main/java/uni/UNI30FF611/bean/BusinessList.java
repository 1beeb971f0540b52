/*
 * Response of a two-level list: each DataDTOX group has an id, a name and its own list of DataDTO
 * items, each holding an id, a name and a pic.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessList extends BaseBean implements Serializable {


    public List<DataDTOX> data;

    public static class DataDTOX implements Serializable{

        public Integer id;
        public String name;
        public List<DataDTO> data;

        public static class DataDTO implements Serializable {

            public Integer id;
            public String name;
            public String pic;
        }
    }
}
