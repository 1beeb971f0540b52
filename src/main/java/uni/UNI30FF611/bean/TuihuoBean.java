/*
 * Holds the same id, info and list layout as TuihuanInfoBean. Here, however, info.guigedata is a
 * list of entries with a name, a value and an int price. A missing price reads 0.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class TuihuoBean extends BaseBean{

    public DataDTO data;

    public static class DataDTO {

        public int id;
        public InfoDTO info;
        public List<ListDTO> list;

        public static class InfoDTO {

            public String name;
            public int id;
            public String guige;
            public int num;
            public String ordername;
            public List<GuigedataDTO> guigedata;

            public static class GuigedataDTO {

                public String name;
                public int price;
                public String value;
            }
        }

        public static class ListDTO {

            public String name;
        }
    }
}
