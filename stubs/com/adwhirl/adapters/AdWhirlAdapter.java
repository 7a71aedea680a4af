package com.adwhirl.adapters;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.obj.Ration;

import java.lang.ref.WeakReference;

/**
 * Stand-in for AdWhirl's adapter base: the layout an adapter serves and the ration it runs for.
 */
public abstract class AdWhirlAdapter {

	protected final WeakReference<AdWhirlLayout> adWhirlLayoutReference;
	protected Ration ration;

	public AdWhirlAdapter(AdWhirlLayout adWhirlLayout, Ration ration) {
		this.adWhirlLayoutReference = new WeakReference<AdWhirlLayout>(adWhirlLayout);
		this.ration = ration;
	}

	public abstract void handle();
}
