/*
 * Loads a page of up to 10 doctors, converts each DoctorTemp record into a Doctor and posts the
 * list to a Handler. When refresh is false, the page is reset to 0 and the codes are 1002 or 1003.
 * When it is true, the caller's page is kept and the codes are 1004 or 1005.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.DoctorTemp;
import com.lanmemex.android.health.entity.DoctorTempJson;
import com.lanmemex.android.health.entity.pojo.PagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorListTask implements ResponseCallBack {

	private Handler handler = null;
	private int page;
	private boolean refresh;

	public MyDoctorListTask(Handler handler, int page, boolean refresh) {
		this.handler = handler;
		this.page = page;
		this.refresh = refresh;
	}

	public void load() {
		try {
			if (!refresh) {
				// With refresh false the constructor's page is ignored and the first page, 0, is
				// requested.
				page = 0;
			}
			RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().myDoctor(retrofitUtil.requestBody(new PagePojo(page, 10))), this);
		} catch (Exception e) {
			e.printStackTrace();
			failed(null);
		}
	}

	@Override
	public void success(String s) {
		DoctorTempJson dj = new Gson().fromJson(s, DoctorTempJson.class);
		if (dj != null && dj.isSuccess()) {
			// A successful reply always produces a list, possibly empty, so an empty page is
			// reported as success and not as failure.
			List<Doctor> reaList = new ArrayList<>();
			if (dj.getData() != null && dj.getData().size() > 0) {
				for (DoctorTemp r : dj.getData()) {
					if (r != null) {
						// Null entries are skipped; each Doctor copies the record's fields and
						// gets the constant 1 as its sixth argument.
						reaList.add(new Doctor(r.getUid(), r.getReaName(), r.getProfessionalTitle(), r.getHeadPath(), r.getSex(), 1, r.getDeptId(), r.isConsulting(), r.getTopicId(),r.getHospitalName(),r.getDptName()));
					}
				}
			}
			HandlerUtil.send(handler, refresh ? 1004 : 1002, reaList);
		} else {
			// A null message is sent for a null parse or result code 2; otherwise the server's
			// message is used.
			failed(dj == null ? null : dj.getCode() == 2 ? null : dj.getMessage());
		}
	}

	@Override
	public void failed(String msg) {
		HandlerUtil.send(handler, refresh ? 1005 : 1003, msg);
	}
}
