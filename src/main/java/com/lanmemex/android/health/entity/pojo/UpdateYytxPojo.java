/*
 * Builds a medication-reminder update on top of AddYytxPojo and adds the ids of the reminder and
 * the medicine record being changed.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 修改用药提醒
 */
public class UpdateYytxPojo extends AddYytxPojo implements Serializable {
    private static final long serialVersionUID = 1262202653677360072L;

    private String userRemindId;
    private String userMedicineId;

    public UpdateYytxPojo(String name, String medicineId, String remindDate, int repeatType, String startDate, String endDate,
                          String remark, int frequency, List<String> timeList, List<String> weekList,String userRemindId,String userMedicineId) {
        // Only name, medicineId, remindDate, repeatType, the start and end dates, remark,
        // frequency and the time and week lists come from this constructor's arguments. The
        // parent's first slot gets an empty string, three slots get null and one int slot gets 0.
        super("", name, medicineId, null, null, null, 0, remindDate, repeatType, startDate, endDate,
                remark, frequency, timeList, weekList);
        this.userRemindId = userRemindId;
        this.userMedicineId = userMedicineId;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public String getUserMedicineId() {
        return userMedicineId;
    }

    public void setUserMedicineId(String userMedicineId) {
        this.userMedicineId = userMedicineId;
    }
}
