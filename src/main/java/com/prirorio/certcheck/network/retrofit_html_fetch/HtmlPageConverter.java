/*
 * Converts a Retrofit response body into an HtmlPageContent holding the page text. The shared
 * FACTORY supplies this converter only when the target type is HtmlPageContent.
 */
package com.prirorio.certcheck.network.retrofit_html_fetch;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit Converter to get the HTML page and store it into a POJO
 */
public class HtmlPageConverter implements Converter<ResponseBody, HtmlPageContent> {

    public static final Factory FACTORY = new Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == HtmlPageContent.class)
                return new HtmlPageConverter();

            // Returning null tells Retrofit this factory cannot handle the type, so it tries the
            // next registered factory.
            return null;
        }
    };

    @Override
    public HtmlPageContent convert(ResponseBody responseBody) {
        try {
            String html = responseBody.string();
            return new HtmlPageContent(html);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when reading the body fails, so the caller receives null.
        return null;
    }
}
