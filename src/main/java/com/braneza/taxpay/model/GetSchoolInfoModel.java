package com.braneza.taxpay.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;

import java.util.HashMap;

/**
 * Asks for the schools whose fees can be paid; the listener reads them from the answer.
 */
public class GetSchoolInfoModel extends BaseModel {

    public GetSchoolInfoModel(Context context) {
        super(context);
    }

    public void getSchoolInfo() {
        ajax("/get_dwxx.jspx", new HashMap<String, String>());
    }
}
