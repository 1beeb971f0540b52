/*
 * Parses a Retrofit response body with a Gson adapter into a BasicResponse and unwraps it. Code
 * 200 with data returns the data, code 200 without data throws NoDataExceptionException, and any
 * other code throws ServiceException.
 */
package uni.jz.frame.config.parse;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import uni.jz.frame.config.data.BasicResponse;
import uni.jz.frame.config.error.NoDataExceptionException;
import uni.jz.frame.config.error.ServiceException;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            // The adapter's type must produce a BasicResponse, or this cast fails.
            BasicResponse response = (BasicResponse) adapter.fromJson(value.charStream());
            if (response.getCode() == 200) {
                if (response.getData() == null) {
                    throw new NoDataExceptionException();
                }
                return response.getData();
            } else {
                throw new ServiceException(response.getCode(), response.getMsg(), (String) response.getData());
            }
        } finally {
            // Closes the body on every path, thrown exceptions included, so the stream is always
            // released.
            value.close();
        }
    }
}
