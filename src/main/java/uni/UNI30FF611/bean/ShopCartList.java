/*
 * Models a cart response with a top-level money string and a list of items. Each item carries
 * three price strings, a guige string, counts, stock figures, status and nested guige_stock and
 * info data. It also has local fields for a note, a choice flag and an initial money value. The
 * items and every type nested in them are Serializable.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCartList extends BaseBean {

    /**
     * This top-level money string is separate from each item's own money field.
     */
    public String money;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public int id;
        public int bid;
        public int sid;
        public String name;
        public String pic;
        public String price0;
        public String price1;
        public String price2;
        public String guige;
        public String freight;
        public Integer guige_shixiao;
        /**
         * Fields declared as int default to 0 when their key is missing and can never be null. The
         * Integer fields guige_shixiao and up can be null.
         */
        public int num;
        public int num1;
        public int num2;
        public String money;
        public String picg;
        public String content;
        public int status;
        public int created;
        public int updated;
        public int stock;//库存
        public int stocks;//库存
        public Integer up;
        /**
         * edi_intro starts as an empty string rather than null.
         */
        public String edi_intro="";//输入备注
        public List<GuigeStockDTO> guige_stock;
        public InfoDTO info;
        public Boolean ischoice=false;
        /**
         * initMoney starts null and initMoneyFlag starts true; neither has an annotation.
         */
        public Double initMoney;
        public Boolean initMoneyFlag=true;

        public static class GuigeStockDTO implements Serializable {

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
        /**
         * Java serialization of an item reaches info and its lists. Each class nested there must
         * stay Serializable, or writing an item throws NotSerializableException.
         */
        public static class InfoDTO implements Serializable {
            public String store;
            public List<BaoZhangDTO> baozhang;
            public List<GuigeDTO> guige;
            public static class BaoZhangDTO implements Serializable{

                public int id;
                public int sid;
                public String name;
                public String price;
                public String price1;
                public String price2;
                public int type;
                public String content;
                public int sort;
                public int created;
                public int updated;
            }
            public static class GuigeDTO implements Serializable{

                public int id;
                public String name;
                public String content;
            }
        }

        /**
         * This GuigeDTO, with guigeid, name, price and value, is a different class from
         * InfoDTO.GuigeDTO, which has id, name and content.
         */
        public static class GuigeDTO implements Serializable{

            public int guigeid;
            public String name;
            public String price;
            public String value;
        }

    }
}
