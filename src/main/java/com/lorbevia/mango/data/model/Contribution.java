/*
 * Holds three UserBase slots, first, second and third, and passes them between components as a
 * Parcelable. The fields carry no Gson annotations. They are set through the three-argument
 * constructor or the setters, and both parceling methods keep the first, second, third order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Contribution implements Parcelable {

	private UserBase mFirstUser;
	private UserBase mSecondUser;
	private UserBase mThirdUser;

	public UserBase getFirstUser() {
		return mFirstUser;
	}

	public UserBase getSecondUser() {
		return mSecondUser;
	}

	public UserBase getThirdUser() {
		return mThirdUser;
	}

	public void setFirstUser(UserBase firstUser) {
		mFirstUser = firstUser;
	}

	public void setSecondUser(UserBase secondUser) {
		mSecondUser = secondUser;
	}

	public void setThirdUser(UserBase thirdUser) {
		mThirdUser = thirdUser;
	}

	public Contribution(UserBase firstUser, UserBase secondUser, UserBase thirdUser) {
		mFirstUser = firstUser;
		mSecondUser = secondUser;
		mThirdUser = thirdUser;
	}

	/**
	 * Any slot may be null. writeParcelable writes a null marker and readParcelable returns null
	 * for it, so a Contribution built with only a first user round-trips as (user, null, null).
	 * The UserBase class loader lets the platform find that type's CREATOR for the nested objects.
	 */
	protected Contribution(Parcel in) {
		mFirstUser = in.readParcelable(UserBase.class.getClassLoader());
		mSecondUser = in.readParcelable(UserBase.class.getClassLoader());
		mThirdUser = in.readParcelable(UserBase.class.getClassLoader());
	}

	public static final Creator<Contribution> CREATOR = new Creator<Contribution>() {
		@Override
		public Contribution createFromParcel(Parcel in) {
			return new Contribution(in);
		}

		@Override
		public Contribution[] newArray(int size) {
			return new Contribution[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mFirstUser, flags);
		dest.writeParcelable(mSecondUser, flags);
		dest.writeParcelable(mThirdUser, flags);
	}

	/**
	 * Empty constructor; all three slots stay null until the setters are called.
	 */
	public Contribution() {
	}
}
