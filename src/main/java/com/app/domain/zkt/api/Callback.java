package com.app.domain.zkt.api;

/**
 * The OkHttp callback the app hands to HttpUploader. It runs on an OkHttp background thread;
 * implementations supply onFailure and onResponse.
 */
public abstract class Callback implements okhttp3.Callback {
}
