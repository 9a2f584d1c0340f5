/*
 * Groups a list of JkjhCurrent entries with one JkjhPresent summary, held in the field named
 * persent. Both references are stored as passed and are never replaced when null, so a reader must
 * check each one for null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class JkjhData implements Serializable {
    private static final long serialVersionUID = 8788618195716856883L;
    private List<JkjhCurrent> current;
    private JkjhPresent persent;

    public JkjhData(List<JkjhCurrent> current, JkjhPresent persent) {
        this.current = current;
        this.persent = persent;
    }

    public List<JkjhCurrent> getCurrent() {
        return current;
    }

    public void setCurrent(List<JkjhCurrent> current) {
        this.current = current;
    }

    public JkjhPresent getPersent() {
        return persent;
    }

    public void setPersent(JkjhPresent persent) {
        this.persent = persent;
    }


}
