/*
 * Pairs the current stage (JkglCurrent) with a JkglPersent completion record; both are stored as
 * passed, may be null, and can be replaced independently through their setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JkglData implements Serializable {
	private static final long serialVersionUID = 8788618195716856883L;
	private JkglCurrent current;//当前阶段
	private JkglPersent persent;//当前完成度

	public JkglData(JkglCurrent current, JkglPersent persent) {
		super();
		this.current = current;
		this.persent = persent;
	}

	public JkglCurrent getCurrent() {
		return current;
	}

	public void setCurrent(JkglCurrent current) {
		this.current = current;
	}

	public JkglPersent getPersent() {
		return persent;
	}

	public void setPersent(JkglPersent persent) {
		this.persent = persent;
	}
	
}
