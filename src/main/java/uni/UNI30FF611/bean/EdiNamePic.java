/*
 * Response whose data holds a single url; both levels override toString, and the outer one also
 * prints the inherited code and msg.
 */
package uni.UNI30FF611.bean;

public class EdiNamePic extends BaseBean {

    public DataDTO data;

    @Override
    public String toString() {
        return "EdiNamePic{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }


    public static class DataDTO {

        public String url;

        @Override
        public String toString() {
            return "DataDTO{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }
}
