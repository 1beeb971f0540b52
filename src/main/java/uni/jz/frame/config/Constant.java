package uni.jz.frame.config;

public interface Constant {
    /**
     * 服务器请求的总状态
     */
    int WEB_SUCCESS = 1;//成功
    /**
     * Default code compared by ServiceException.defaultIsTokenExpried().
     */
    int TOKEN_EXPRIED = 102;//token过期

}
