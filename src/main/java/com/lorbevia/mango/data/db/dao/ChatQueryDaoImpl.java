package com.lorbevia.mango.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorbevia.mango.data.db.converter.ChatUserConverter;
import com.lorbevia.mango.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatListInfo;

import java.util.ArrayList;
import java.util.List;

public final class ChatQueryDaoImpl implements ChatDao {
  private final RoomDatabase __db;
  private final ChatUserConverter __chatUserConverter = new ChatUserConverter();

  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  public ChatQueryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ChatInfo> getChatsWithMessages(final long ownerUid, final long anchorUid,
      final int offset, final int limit) {
    final String _sql = "select * from chat_user u, chat_msg m where u.id = m.uid and m.owner_uid = ? and m.uid = ? order by m.time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, anchorUid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_me");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAnchorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_avatar");
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
      final int _cursorIndexOfMangoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mango_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatInfo _item;
        _item = new ChatInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(__chatUserConverter.fromString(_tmp));
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item.setId(_tmpId_1);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPayloadType);
        _item.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp_1));
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _item.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpShowTime;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowTime);
        _tmpShowTime = _tmp_2 != 0;
        _item.setShowTime(_tmpShowTime);
        final boolean _tmpIsMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp_3 != 0;
        _item.setMe(_tmpIsMe);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpAnchorAvatar;
        _tmpAnchorAvatar = _cursor.getString(_cursorIndexOfAnchorAvatar);
        _item.setAnchorAvatar(_tmpAnchorAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _item.setAnchorName(_tmpAnchorName);
        final String _tmpMangoUrl;
        _tmpMangoUrl = _cursor.getString(_cursorIndexOfMangoUrl);
        _item.setMangoUrl(_tmpMangoUrl);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatListInfo> getChatList(final long ownerUid, final long selfUid) {
    final String _sql = "select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, max(time) as time, intimacy, nameColor, wealthIconUrl, relationCode, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != ? and m.owner_uid = ?) group by uid order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy");
      final int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
      final int _cursorIndexOfWealthIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wealthIconUrl");
      final int _cursorIndexOfRelationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relationCode");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final List<ChatListInfo> _result = new ArrayList<ChatListInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatListInfo _item;
        _item = new ChatListInfo();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _item.setAnchorName(_tmpAnchorName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(__chatUserConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPayloadType);
        _item.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp_1));
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _item.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpIntimacy;
        _tmpIntimacy = _cursor.getLong(_cursorIndexOfIntimacy);
        _item.setIntimacy(_tmpIntimacy);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfNameColor);
        _item.setNameColor(__chatUserConverter.fromString(_tmp_2));
        final String _tmpWealthIconUrl;
        _tmpWealthIconUrl = _cursor.getString(_cursorIndexOfWealthIconUrl);
        _item.setWealthIconUrl(_tmpWealthIconUrl);
        final int _tmpRelationCode;
        _tmpRelationCode = _cursor.getInt(_cursorIndexOfRelationCode);
        _item.setRelationCode(_tmpRelationCode);
        final long _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatListInfo> getChatListUnpaged(final long ownerUid, final long selfUid) {
    final String _sql = "select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, max(time) as time, intimacy, nameColor, wealthIconUrl, relationCode, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != ? and m.owner_uid = ? order by time desc) group by uid order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy");
      final int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
      final int _cursorIndexOfWealthIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wealthIconUrl");
      final int _cursorIndexOfRelationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relationCode");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final List<ChatListInfo> _result = new ArrayList<ChatListInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatListInfo _item;
        _item = new ChatListInfo();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _item.setAnchorName(_tmpAnchorName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(__chatUserConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPayloadType);
        _item.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp_1));
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _item.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpIntimacy;
        _tmpIntimacy = _cursor.getLong(_cursorIndexOfIntimacy);
        _item.setIntimacy(_tmpIntimacy);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfNameColor);
        _item.setNameColor(__chatUserConverter.fromString(_tmp_2));
        final String _tmpWealthIconUrl;
        _tmpWealthIconUrl = _cursor.getString(_cursorIndexOfWealthIconUrl);
        _item.setWealthIconUrl(_tmpWealthIconUrl);
        final int _tmpRelationCode;
        _tmpRelationCode = _cursor.getInt(_cursorIndexOfRelationCode);
        _item.setRelationCode(_tmpRelationCode);
        final long _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatListInfo> getChatListPage(final long ownerUid, final long selfUid,
      final int offset, final int limit) {
    final String _sql = "select uid, name, avatar, gender, labels, payload_type, text_in_list, max(time) as time, intimacy, nameColor, wealthIconUrl, relationCode, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != ? and m.owner_uid = ? order by time desc) group by uid order by time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerUid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy");
      final int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
      final int _cursorIndexOfWealthIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wealthIconUrl");
      final int _cursorIndexOfRelationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relationCode");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final List<ChatListInfo> _result = new ArrayList<ChatListInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatListInfo _item;
        _item = new ChatListInfo();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(__chatUserConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPayloadType);
        _item.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp_1));
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _item.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpIntimacy;
        _tmpIntimacy = _cursor.getLong(_cursorIndexOfIntimacy);
        _item.setIntimacy(_tmpIntimacy);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfNameColor);
        _item.setNameColor(__chatUserConverter.fromString(_tmp_2));
        final String _tmpWealthIconUrl;
        _tmpWealthIconUrl = _cursor.getString(_cursorIndexOfWealthIconUrl);
        _item.setWealthIconUrl(_tmpWealthIconUrl);
        final int _tmpRelationCode;
        _tmpRelationCode = _cursor.getInt(_cursorIndexOfRelationCode);
        _item.setRelationCode(_tmpRelationCode);
        final long _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnreadCount(final long ownerUid, final long selfUid) {
    final String _sql = "select sum(read=0) from chat_msg m where m.uid != ? and m.owner_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
