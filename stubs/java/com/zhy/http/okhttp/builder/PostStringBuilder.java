// Stand-in for okhttputils (com.zhy): POST with a string body of a given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType DEFAULT_TYPE = MediaType.parse("text/plain;charset=utf-8");

    private MediaType mediaType = DEFAULT_TYPE;
    private String content = "";

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType != null ? mediaType : DEFAULT_TYPE;
        return this;
    }

    public PostStringBuilder content(String content) {
        // A null content becomes an empty body here, while the library rejects it with an
        // exception.
        this.content = content != null ? content : "";
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder().url(url).post(RequestBody.create(mediaType, content)).build());
    }
}
