/*
 * Starts a new login through LoginRepository on each call; progressBar is a LiveData the screen
 * can toggle while waiting, and nothing here sets it.
 */
package com.talriren.tyasuite.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.login.model.LoginModel
import org.json.JSONObject

class LoginVm : ViewModel() {

    val progressBar = MutableLiveData<Boolean>()
    fun getLoginResponse (jsonObject: JSONObject) : MutableLiveData<LoginModel> {
        return LoginRepository.getInstance().hitLoginAPI(jsonObject)
    }
}
