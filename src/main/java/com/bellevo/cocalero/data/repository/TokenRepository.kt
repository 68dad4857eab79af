/*
 * Holds the user token in one injected instance; null until set.
 */
package com.bellevo.cocalero.data.repository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * ユーザートークンを保持するクラス
 */
@Singleton
class TokenRepository @Inject constructor() {
  var userToken: String? = null
}
