/*
 * Holds a record with an id, an info block and a list of named entries. info has a name, id, guige
 * string, count and ordername. Its guigedata is one object with three price strings, a picture,
 * stock and Long timestamps. In TuihuoBean, by contrast, guigedata is a list.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class TuihuanInfoBean extends BaseBean{

    public DataDTO data;

    public static class DataDTO {

        public int id;
        public InfoDTO info;
        public List<ListDTO> list;

        public static class InfoDTO {

            public String name;
            public int id;
            public String guige;
            public GuigedataDTO guigedata;
            public int num;
            public String ordername;

            public static class GuigedataDTO {

                public Integer id;
                public Integer sid;
                public String guige;
                public String price0;
                public String price1;
                public String price2;
                public String pic;
                public Integer stock;
                public Long created;
                public Long updated;
            }
        }

        public static class ListDTO {

            public String name;
        }
    }
}
