/*
 * A Gson model for a product detail response. The top level holds the product body in data, a
 * guige count, share details and a type string. DataDTO carries the product's own fields and
 * nested lists for banners, guige stock rows, info images, canshu, guige and one baozhang entry.
 * Each annotated field takes its value from the JSON key named in its @SerializedName. Prices and
 * freight are kept as strings, so callers must parse them before doing arithmetic.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductInfo extends BaseBean{

    @SerializedName("data")
    public DataDTO data;
    /**
     * At the top level guige is a single Integer, but inside DataDTO the same key holds a list of
     * GuigeDTO. Each level therefore expects a different JSON shape under this key.
     */
    @SerializedName("guige")
    public Integer guige;
    @SerializedName("share")
    public ShareDTO share;
    @SerializedName("type")
    public String type;

    /**
     * Product body. Ids, counts and most timestamps are Integer, so any of them can be null.
     * Names, pictures, prices and freight are strings.
     */
    public static class DataDTO {

        @SerializedName("id")
        public Integer id;
        @SerializedName("tid")
        public Integer tid;
        @SerializedName("bid")
        public Integer bid;
        @SerializedName("created")
        public Integer created;
        @SerializedName("updated")
        public Integer updated;
        @SerializedName("name")
        public String name;
        @SerializedName("pic")
        public String pic;
        /**
         * price and price_yuan are both text. Compare them only after parsing, because string
         * order is not numeric order: "9.00" sorts after "10.00".
         */
        @SerializedName("price")
        public String price;
        @SerializedName("price_yuan")
        public String price_yuan;
        @SerializedName("content")
        public String content;
        @SerializedName("address")
        public String address;
        @SerializedName("freight")
        public String freight;
        @SerializedName("stock")
        public Integer stock;
        @SerializedName("num1")
        public Integer num1;
        @SerializedName("num2")
        public Integer num2;
        @SerializedName("sale")
        public Integer sale;
        @SerializedName("up")
        public Integer up;
        /**
         * When the key is absent, Gson keeps the initializer's value, so daofu reads 0 rather than
         * null.
         */
        @SerializedName("daofu")
        public Integer daofu = 0;
        @SerializedName("shopName")
        public String shopName;
        /**
         * A list stays null, not empty, when its key is missing. Readers of banner, guige_stock,
         * info, canshu and guige must check for null before iterating.
         */
        @SerializedName("banner")
        public List<BannerDTO> banner;
        @SerializedName("guige_stock")
        public List<GuigeStockDTO> guige_stock;
        @SerializedName("info")
        public List<InfoDTO> info;
        @SerializedName("canshu")
        public List<CanshuDTO> canshu;
        @SerializedName("guige")
        public List<GuigeDTO> guige;
        @SerializedName("baozhang")
        public BaozangDTO baozhang;

        /**
         * One row per guige, with three price strings (price0 to price2), a picture and a stock
         * count.
         */
        public static class GuigeStockDTO {

            @SerializedName("id")
            public Integer id;
            @SerializedName("sid")
            public Integer sid;
            @SerializedName("guige")
            public String guige;
            @SerializedName("price0")
            public String price0;
            @SerializedName("price1")
            public String price1;
            @SerializedName("price2")
            public String price2;
            @SerializedName("pic")
            public String pic;
            @SerializedName("stock")
            public Integer stock;
            /**
             * created and updated are Long here, while the other nested types use Integer for the
             * same keys.
             */
            @SerializedName("created")
            public Long created;
            @SerializedName("updated")
            public Long updated;
        }

        public static class InfoDTO {

            @SerializedName("id")
            public Integer id;
            @SerializedName("sid")
            public Integer sid;
            @SerializedName("type")
            public Integer type;
            @SerializedName("sort")
            public Integer sort;
            @SerializedName("pic")
            public String pic;
            @SerializedName("created")
            public Integer created;
            @SerializedName("updated")
            public Integer updated;
        }

        public static class BannerDTO {

            @SerializedName("id")
            public Integer id;
            @SerializedName("sid")
            public Integer sid;
            @SerializedName("type")
            public Integer type;
            @SerializedName("sort")
            public Integer sort;
            @SerializedName("pic")
            public String pic;
            @SerializedName("created")
            public Integer created;
            @SerializedName("updated")
            public Integer updated;
        }

        /**
         * CanshuDTO, GuigeDTO and BaozangDTO bind the same twelve keys with the same types. Only
         * GuigeDTO adds local fields of its own.
         */
        public static class CanshuDTO {

            @SerializedName("id")
            public Integer id;
            @SerializedName("sid")
            public Integer sid;
            @SerializedName("name")
            public String name;
            @SerializedName("price")
            public String price;
            @SerializedName("price1")
            public String price1;
            @SerializedName("price2")
            public String price2;
            @SerializedName("type")
            public Integer type;
            @SerializedName("content")
            public String content;
            @SerializedName("sort")
            public Integer sort;
            @SerializedName("created")
            public Integer created;
            @SerializedName("updated")
            public Integer updated;
            @SerializedName("data")
            public List<String> data;
        }

        public static class GuigeDTO {

            @SerializedName("id")
            public Integer id;
            @SerializedName("sid")
            public Integer sid;
            @SerializedName("name")
            public String name;
            @SerializedName("price")
            public String price;
            @SerializedName("price1")
            public String price1;
            @SerializedName("price2")
            public String price2;
            @SerializedName("type")
            public Integer type;
            @SerializedName("content")
            public String content;
            @SerializedName("sort")
            public Integer sort;
            @SerializedName("created")
            public Integer created;
            @SerializedName("updated")
            public Integer updated;
            @SerializedName("data")
            public List<String> data;
            public Integer choiceposition=0;//当前选择的位置
            public Boolean buyLimit=false;

            public Boolean getBuyLimit() {
                return buyLimit;
            }
            public void setBuyLimit(Boolean buyLimit) {
                this.buyLimit = buyLimit;
            }
            /**
             * toString prints data through List's own toString, so its entries appear in brackets.
             */
            @Override
            public String toString() {
                return "GuigeDTO{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", sid=" + sid +
                        ", price='" + price + '\'' +
                        ", price1='" + price1 + '\'' +
                        ", price2='" + price2 + '\'' +
                        ", type=" + type +
                        ", content='" + content + '\'' +
                        ", sort=" + sort +
                        ", created=" + created +
                        ", updated=" + updated +
                        ", choiceposition=" + choiceposition +
                        ", data=" + data +
                        '}';
            }
        }

        public static class BaozangDTO {

            @SerializedName("id")
            public Integer id;
            @SerializedName("sid")
            public Integer sid;
            @SerializedName("name")
            public String name;
            @SerializedName("price")
            public String price;
            @SerializedName("price1")
            public String price1;
            @SerializedName("price2")
            public String price2;
            @SerializedName("type")
            public Integer type;
            @SerializedName("content")
            public String content;
            @SerializedName("sort")
            public Integer sort;
            @SerializedName("created")
            public Integer created;
            @SerializedName("updated")
            public Integer updated;
            @SerializedName("data")
            public List<String> data;
        }
    }

    /**
     * The fields here carry no annotation, so the keys share and address are read by field name.
     * address is parsed into an AdressItemBean.
     */
    public static class ShareDTO {

        public String share;
        public AdressItemBean address;
    }
}
