/*
 * Sends the login request body without headers through AllVolleyRequest and turns each outcome
 * into a LoginModel posted to a LiveData. The LiveData is returned at once and filled later by the
 * listener, so callers must observe it. Failures reach the caller as a model with status false,
 * not as exceptions.
 */
package com.talriren.tyasuite.login

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.login.model.LoginModel
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class LoginRepository {

    companion object {
        private var loginRepositoryInstance: LoginRepository? = null

        fun getInstance() = loginRepositoryInstance ?: LoginRepository().also { loginRepositoryInstance = it }
    }

    fun hitLoginAPI (jsonObject: JSONObject) : MutableLiveData<LoginModel> {
        val data = MutableLiveData<LoginModel>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithoutHeader(
                UrlConstant.LOGIN,
                jsonObject,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        val gson = Gson()
                        // A null or malformed body is reported as a LoginModel with status false.
                        val loginModel = try {
                            gson.fromJson(response, LoginModel::class.java)
                        } catch (e: Exception) {
                            null
                        } ?: LoginModel().apply { status = false }
                        data.value = loginModel
                    }

                    // A request error keeps the error text as the message, so the screen can show
                    // it.
                    override fun errorResponse(error: String?) {
                        val loginModel = LoginModel()
                        loginModel.status = false
                        loginModel.message = error
                        data.value = loginModel
                    }
                })
        } catch (e: Exception) {
            // If starting the request throws, the value is set before returning, with status false
            // and no message, so an observer sees it as soon as it subscribes.
            val loginModel = LoginModel()
            loginModel.status = false
            data.value = loginModel
        }
        return data
    }
}
