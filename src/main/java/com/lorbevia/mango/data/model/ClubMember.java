/*
 * Groups a fans-group description with its member list as one decoded response. The constructor
 * and setters store the given FansClub and list references as they are, and the getters return
 * those same references.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubMember {

	/**
	 * fansGroupInfo : {"fansGroupId":0,"fansGroupName":"","head":"","isOwner":false,"lev":0,"levBgUrl":"","name":""}
	 * members : []
	 */

	@SerializedName("fansGroupInfo")
	private FansClub mFansGroupInfo;
	@SerializedName("members")
	private List<Fans> mMembers;

	public ClubMember(FansClub fansGroupInfo, List<Fans> members) {
		mFansGroupInfo = fansGroupInfo;
		mMembers = members;
	}
	public FansClub getFansGroupInfo() {
		return mFansGroupInfo;
	}

	public List<Fans> getMembers() {
		return mMembers;
	}

	public void setFansGroupInfo(FansClub fansGroupInfo) {
		mFansGroupInfo = fansGroupInfo;
	}

	public void setMembers(List<Fans> members) {
		mMembers = members;
	}
}
