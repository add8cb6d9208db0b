package com.veldavio.aiwear.bracelet.base.constant;

/**
 * The server's API type, held by BasePresenter.
 */
public interface ApiService {
}
