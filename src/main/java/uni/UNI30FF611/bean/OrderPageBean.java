/*
 * Response listing order rows. Each DataDTO mixes server fields, mostly bound by @SerializedName,
 * with three unannotated local fields (countTime, isCountDown, isbackblink) that start at 0 or
 * false. Two nested static types hold the guigedata and shouaddress objects, and toString prints
 * every field so that a whole row can be dumped at once.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

    public class OrderPageBean extends BaseBean {

        @SerializedName("data")
        public List<DataDTO> data;

        public static class DataDTO {

            /**
             * Under Gson's default naming, an unannotated field such as created is read from the
             * key with the same name; as a primitive long it stays 0 if that key is absent.
             */
            public long created;
            @SerializedName("oid")
            public String oid;
            @SerializedName("id")
            public Integer id;
            @SerializedName("name")
            public String name;
            /**
             * price, money and freight stay Strings, so their exact text is kept, and any
             * arithmetic needs parsing first.
             */
            @SerializedName("price")
            public String price;
            @SerializedName("money")
            public String money;
            @SerializedName("num")
            public Integer num;
            @SerializedName("guige")
            public String guige;
            @SerializedName("address")
            public String address;
            @SerializedName("freight")
            public String freight;
            @SerializedName("pic")
            public String pic;
            /**
             * These status and time fields are boxed Integers, so an absent key leaves null rather
             * than 0; unboxing a null throws NullPointerException.
             */
            @SerializedName("zhi")
            public Integer zhi;
            @SerializedName("type")
            public Integer type;
            @SerializedName("fatime")
            public Integer fatime;
            @SerializedName("zhitime")
            public Integer zhitime;
            @SerializedName("tuitime")
            public Integer tuitime;
            @SerializedName("tuiendtime")
            public Integer tuiendtime;
            @SerializedName("shoutime")
            public Integer shoutime;
            @SerializedName("nick")
            public String nick;
            /**
             * The *datetime fields are Strings, kept separate from the Integer fields fatime,
             * zhitime, tuitime, tuiendtime and shoutime above.
             */
            @SerializedName("zhidatetime")
            public String zhidatetime;
            @SerializedName("fadatetime")
            public String fadatetime;
            @SerializedName("tuidatetime")
            public String tuidatetime;
            @SerializedName("tuienddatetime")
            public String tuienddatetime;
            @SerializedName("shoudatetime")
            public String shoudatetime;
            @SerializedName("kuaidi")
            public String kuaidi;
            @SerializedName("feitui")
            public Integer feitui;
            /**
             * tuihuantype has no annotation and is read under its own field name.
             */
            public Integer tuihuantype;
            @SerializedName("kname")
            public String kname;
            /**
             * sid is a primitive int, so it reads 0 when absent, unlike the boxed fields around
             * it.
             */
            public int sid;
            @SerializedName("guigedata")
            public GuigedataDTO guigedata;
            /**
             * An unannotated object field that stays null if its key is missing.
             */
            public ShouaddressDTO shouaddress;

            /**
             * countTime, isCountDown and isbackblink are set in their declarations, so a new row
             * starts at 0 and false until the data or other code changes them.
             */
            public long countTime = 0;
            public boolean isCountDown = false;

            public boolean isbackblink = false;


            /**
             * Prints the three local fields first and then every server field, with strings
             * quoted; the nested objects do not override toString, so they print as their class
             * name and hash code.
             */
            @Override
            public String toString() {
                return "DataDTO{" +
                        "countTime=" + countTime +
                        ", isCountDown=" + isCountDown +
                        ", isbackblink=" + isbackblink +
                        ", created=" + created +
                        ", oid='" + oid + '\'' +
                        ", id=" + id +
                        ", name='" + name + '\'' +
                        ", price='" + price + '\'' +
                        ", money='" + money + '\'' +
                        ", num=" + num +
                        ", guige='" + guige + '\'' +
                        ", address='" + address + '\'' +
                        ", freight='" + freight + '\'' +
                        ", pic='" + pic + '\'' +
                        ", zhi=" + zhi +
                        ", type=" + type +
                        ", fatime=" + fatime +
                        ", zhitime=" + zhitime +
                        ", tuitime=" + tuitime +
                        ", tuiendtime=" + tuiendtime +
                        ", shoutime=" + shoutime +
                        ", nick='" + nick + '\'' +
                        ", zhidatetime='" + zhidatetime + '\'' +
                        ", fadatetime='" + fadatetime + '\'' +
                        ", tuidatetime='" + tuidatetime + '\'' +
                        ", tuienddatetime='" + tuienddatetime + '\'' +
                        ", shoudatetime='" + shoudatetime + '\'' +
                        ", kuaidi='" + kuaidi + '\'' +
                        ", feitui=" + feitui +
                        ", tuihuantype=" + tuihuantype +
                        ", sid=" + sid +
                        ", kname='" + kname + '\'' +
                        ", guigedata=" + guigedata +
                        ", shouaddress=" + shouaddress +
                        '}';
            }

            /**
             * Entry for guigedata whose id and sid are Strings here, unlike the Integer ones in
             * OrderDetialInfoBean's GuigedataDTO, and which adds price0.
             */
            public static class GuigedataDTO {

                @SerializedName("id")
                public String id;
                @SerializedName("sid")
                public String sid;
                @SerializedName("guige")
                public String guige;
                @SerializedName("pic")
                public String pic;
                @SerializedName("stock")
                public Integer stock;
                @SerializedName("price0")
                public String price0;
                @SerializedName("price1")
                public String price1;
                @SerializedName("price2")
                public String price2;
                /**
                 * created and updated are boxed Longs, wider than int and null when absent.
                 */
                @SerializedName("created")
                public Long created;
                @SerializedName("updated")
                public Long updated;
            }

            /**
             * Unannotated fields bound by name; id is a primitive int and defaults to 0.
             */
            public static class ShouaddressDTO {

                public int id;
                public String name;
                public String mobile;
                public String province;
                public String city;
                public String area;
                public String info;
            }
        }
    }
