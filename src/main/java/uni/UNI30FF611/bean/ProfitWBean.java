/*
 * A Gson model for a paged list of records. DataDTOX holds the paging counts total, perPage and
 * currentPage, plus the page's entries in data. Each entry carries names, a card string, a money
 * string, type and mid numbers, Integer timestamps and a preformatted createdtime string. Both
 * nested classes are Serializable, so a page can be written whole with Java serialization.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfitWBean extends BaseBean implements Serializable {

    @SerializedName("data")
    public DataDTOX data;

    public static class DataDTOX implements Serializable {


        @Override
        public String toString() {
            return "DataDTOX{" +
                    "total=" + total +
                    ", perPage=" + perPage +
                    ", currentPage=" + currentPage +
                    ", data=" + data +
                    '}';
        }

        @SerializedName("total")
        public Integer total;
        /**
         * The JSON keys per_page and current_page reach the camelCase fields only through these
         * annotations. Changing an annotation leaves its field null.
         */
        @SerializedName("per_page")
        public Integer perPage;
        @SerializedName("current_page")
        public Integer currentPage;
        /**
         * The outer data key holds this paging object, and its inner data key holds the entry
         * list. Both levels use the same key with different shapes.
         */
        @SerializedName("data")
        public List<DataDTO> data;

        public static class DataDTO implements Serializable {

            @Override
            public String toString() {
                return "DataDTO{" +
                        "id=" + id +
                        ", typename='" + typename + '\'' +
                        ", name='" + name + '\'' +
                        ", card='" + card + '\'' +
                        ", money='" + money + '\'' +
                        ", type=" + type +
                        ", mid=" + mid +
                        ", created=" + created +
                        ", updated=" + updated +
                        ", createdtime='" + createdtime + '\'' +
                        '}';
            }

            @SerializedName("id")
            public Integer id;
            @SerializedName("typename")
            public String typename;
            @SerializedName("name")
            public String name;
            @SerializedName("card")
            public String card;
            @SerializedName("money")
            public String money;
            @SerializedName("type")
            public Integer type;
            @SerializedName("mid")
            public Integer mid;
            @SerializedName("created")
            public Integer created;
            @SerializedName("updated")
            public Integer updated;
            @SerializedName("createdtime")
            public String createdtime;
            /**
             * isbackblink has no annotation and starts false. toString leaves it out.
             */
            public boolean isbackblink=false;
        }
    }
}
