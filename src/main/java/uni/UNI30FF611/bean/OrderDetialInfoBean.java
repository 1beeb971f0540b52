/*
 * Response carrying one order record: a flat set of int and String fields plus nested shenqing,
 * addressdata, guigedata and tuihuan objects, each with its own static class. Amounts such as
 * price, money and freight are Strings.
 */
package uni.UNI30FF611.bean;

public class OrderDetialInfoBean extends BaseBean {

    public DataDTO data;

    /**
     * Primitive int fields read as 0 when no value is set, so a zero cannot be told apart from a
     * missing value.
     */
    public static class DataDTO {

        public int id;
        public SQDTO shenqing;
        public AddressdataDTO addressdata;
        /**
         * automatictime, shentime and feituitime are Strings, whereas fatime, zhitime, tuitime,
         * tuiendtime and shoutime are ints.
         */
        public String automatictime;
        public int cid;
        public String oid;
        public String onlyone;
        public int num;
        public String name;
        public String guige;
        public GuigedataDTO guigedata;
        public String guigename;
        public String pic;
        public String price;
        public String money;
        public String freight;
        public String kuaidi;
        public String kname;
        public String typeName;
        public String address;
        public int zhi;
        public int fatime;
        public int zhitime;
        public int type;
        public int tuihuantype;
        public int tuitime;
        public String jiaoyi;
        public TuihuanDTO tuihuan;
        public int tuiendtime;
        public String weixinid;
        public int shoutime;
        public String intro;
        public String shouaddress;
        public String shouday;
        public String shentime;
        public String ordertype;
        public String nonce_str;
        public int feitui;
        public String feituitime;
        public int tid;
        public int bid;
        public int sid;
        public int uid;
        public int types;
        public int created;
        public int updated;

        /**
         * Nested record for shenqing, with its own id and oid, yuanyin and content strings, and
         * int times.
         */
        public static class SQDTO {

            public int id;
            public int oid;
            public String yuanyin;
            public String content;
            public int created;
            public int updated;
        }

        /**
         * Address fields that mirror AdressItemBean's name, mobile and region strings, but with a
         * primitive int id and no type or timestamps.
         */
        public static class AddressdataDTO {

            public int id;
            public String name;
            public String mobile;
            public String province;
            public String city;
            public String area;
            public String info;
        }

        /**
         * Boxed types let absent values stay null; created and updated are Long here, but int in
         * the outer record.
         */
        public static class GuigedataDTO {

            public Integer id;
            public Integer sid;
            public String guige;
            public String pic;
            public Integer stock;
            public String price1;
            public String price2;
            public Long created;
            public Long updated;
        }

        public static class TuihuanDTO {

            public int id;
            public int oid;
            public int type;
            public String kuaidi;
            public String kuaidis;
            public String kuaidiName;
            public String kuaidiNames;
            public String kuaidi_time;
            public String kuaidi_times;
            public String content;
            public int kfid;
            public int created;
            public int updated;
            /**
             * queren_time and da_time are long, while the other times in this class are int.
             */
            public long queren_time;
            public long da_time;
        }
    }
}
