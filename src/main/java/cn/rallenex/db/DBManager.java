/*
 * Stores contacts, cached image records, chat messages and message-list entries in a local SQLite
 * database, one table per bean type. Writes turn each bean into ContentValues, and reads rebuild
 * beans column by column from a Cursor. Every method goes through the one db handle opened in the
 * constructor or in open(), so after close() the caller must call open() before using it again.
 * Chat message and MsgBean rows are stamped with the logged-in user's id at write time, and the
 * reads that filter on userId return only that user's rows. Inserting a chat message and marking
 * one read both call MainApplication.sendUnreadCountChageBrd afterwards.
 */
package cn.rallenex.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.rallenex.bean.Contact;
import cn.rallenex.bean.ImageCache;
import cn.rallenex.chat.ChatMsg;
import cn.rallenex.msg.MsgBean;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {
	/**
	 * The single shared handle used by every query and write. It is replaced by open() and
	 * released by close().
	 */
	private SQLiteDatabase db;

	/**
	 * Opens a writable database as soon as the manager is built, so callers can query right away
	 * without calling open() first.
	 */
	public DBManager() {
		DBHelper helper = new DBHelper();
		db = helper.getWritableDatabase();
	}
	
	/**
	 * Releases the handle. SQLiteDatabase rejects further queries on a closed handle, so any later
	 * call must come after open().
	 */
	public void close() {
		db.close();
	}
	
	/**
	 * Builds a fresh DBHelper and handle, replacing the field. This reopens the manager after
	 * close() without creating a new DBManager.
	 */
	public void open() {
		DBHelper helper = new DBHelper();
		db = helper.getWritableDatabase();
	}
	
	/**
	 * Reports the current handle's state, so callers can check it before deciding whether to call
	 * open().
	 */
	public boolean isOpen(){
		return db.isOpen();
	}
	
    //================start  Contact===============
    
    public void saveContact(Contact obj) {
    	AppLog.v("save  Contact-->"+obj.toString());
    	ContentValues values = loadContactValues(obj);
    	// Works as an upsert keyed on UserId: an existing row is overwritten through
    	// updateContact, which builds its own values, and only a missing row is inserted with the
    	// values built above.
    	if(isHasContact(obj)){
    		updateContact(obj);
    	}else{
    		db.insert("Contact", "", values);
    	}
    }
    
    /**
     * Saves one contact at a time, so each one costs an existence query plus an insert or update.
     * With no transaction around the loop, a failure partway leaves the earlier contacts already
     * saved.
     */
    public void saveAllContact(List<Contact> contacts) {
    	for(Contact contact : contacts){
    		saveContact(contact);
    	}
    }
    
    private boolean isHasContact(Contact obj) {
    	boolean isHas = false;
    	// The int id is turned into a string with ""+, because rawQuery binds its selection
    	// arguments only as strings.
    	Cursor c = db.rawQuery("select UserId from Contact where UserId = ? ", new String[]{""+obj.getUserId()});
    	// Any matching row sets the flag, so duplicate UserId rows still give true.
    	while (c.moveToNext()) {
    		isHas = true;
    	}
    	AppLog.v("根据userid查询是否已经存Contact-->"+isHas+"-->userid:"+obj.getUserId());
    	c.close();
    	return isHas;
    }

    /**
     * Rewrites every column of each row whose UserId matches, UserId included, with the same
     * value. A contact with no row changes nothing, which is why saveContact checks for the row
     * first.
     */
    public void updateContact(Contact obj) {
    	AppLog.v("更新  Contact-->"+obj.toString());
        ContentValues values = loadContactValues(obj);
        db.update("Contact", values, " UserId = ? ", new String[] { "" + obj.getUserId() });
    }

    public Contact getContactByUserId(int UserId) {
        Contact obj = null;
        Cursor c = db.rawQuery("select * from Contact where UserId = ? ", new String[] { "" + UserId });
        // Each row overwrites obj, so if several rows share a UserId the last row read is
        // returned. With no rows, obj stays null.
        while (c.moveToNext()) {
            obj =new Contact();
            obj.setUserId(c.getInt(c.getColumnIndex("UserId")));
            obj.setRmtId(c.getInt(c.getColumnIndex("RmtId")));
            obj.setNickName(c.getString(c.getColumnIndex("NickName")));
            obj.setPhoneNumber(c.getString(c.getColumnIndex("PhoneNumber")));
            obj.setGender(c.getString(c.getColumnIndex("Gender")));
            obj.setBirthday(c.getString(c.getColumnIndex("Birthday")));
            obj.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            obj.setProfessionId(c.getString(c.getColumnIndex("ProfessionId")));
            obj.setProfessionName(c.getString(c.getColumnIndex("ProfessionName")));
            obj.setProfessionDescription(c.getString(c.getColumnIndex("ProfessionDescription")));
            obj.setProfession(c.getString(c.getColumnIndex("Profession")));
            obj.setCompanyName(c.getString(c.getColumnIndex("CompanyName")));
            obj.setCompanyAddress(c.getString(c.getColumnIndex("CompanyAddress")));
        }
        c.close();
        // Null means no stored contact with that UserId, and callers must handle it.
        if(obj!=null){
    		AppLog.v("获取Contact by userid-->"+UserId+"-->"+obj.toString());
    	}else{
    		AppLog.v("获取Contact by userid--> null"+UserId);
    	}
        return obj;
    }

    /**
     * Maps every Contact field to its column. saveContact and updateContact both build their
     * writes from this map, so a new column has to be added here to be stored.
     */
    public ContentValues loadContactValues(Contact obj) {
        ContentValues values = new ContentValues();
        //user id
        values.put("UserId", obj.getUserId());
        //在Rmt Server上的ID
        values.put("RmtId", obj.getRmtId());
        //昵称
        values.put("NickName", obj.getNickName());
        //手机号
        values.put("PhoneNumber", obj.getPhoneNumber());
        //性别
        values.put("Gender", obj.getGender());
        //生日
        values.put("Birthday", obj.getBirthday());
        //头像图片网址
        values.put("ImageUrl", obj.getImageUrl());
        //职位id
        values.put("ProfessionId", obj.getProfessionId());
        //职位名
        values.put("ProfessionName", obj.getProfessionName());
        //职位详述
        values.put("ProfessionDescription", obj.getProfessionDescription());
        //职种
        values.put("Profession", obj.getProfession());
        //公司名称
        values.put("CompanyName", obj.getCompanyName());
        //公司地址
        values.put("CompanyAddress", obj.getCompanyAddress());
        return values;
    }

    //================end  Contact===============
    
    //================start  ImageCache===============
    
    /**
     * @param isUpdate true:更新 ImageCache
     */
    public void saveImageCache(ImageCache imageCache, boolean isUpdate) {
    	AppLog.v("save  ImageCache-->" + imageCache.toString());
    	ContentValues values = loadImageCacheValues(imageCache);
		// The caller decides insert or update; no existence check is made here. Passing false for
		// an image that already has a row inserts a second one, and passing true for one with no
		// row changes nothing.
		if (isUpdate) {
    		updateImageCache(imageCache);
    	} else {
    		db.insert("ImageCache", "", values);
    	}
    }
    
    /**
     * A UserId of -1 means no user, so it returns false without running a query.
     */
    private boolean isHasImageCacheByUserid(ImageCache imageCache) {
    	boolean isHas = false;
    	if(imageCache.getUserId() != -1){
	    	Cursor c = db.rawQuery("select id from ImageCache where UserId = ? ", new String[] { "" + imageCache.getUserId() });
	    	while (c.moveToNext()) {
	    		isHas = true;
	    	}
	    	AppLog.v("根据userid或imgUrl查询是否已经存图片缓存-->" + isHas + "-->userid:" + imageCache.getUserId());
	    	c.close();
    	}
    	return isHas;
    }
    
    private boolean isHasImageCacheByImgUrl(ImageCache imageCache) {
    	boolean isHas = false;
    	// TextUtils.isEmpty treats both null and "" as empty, so either one skips the query and
    	// gives false.
    	if(!TextUtils.isEmpty(imageCache.getImageUrl())){
	    	Cursor c = db.rawQuery("select id from ImageCache where ImageUrl = ? ", new String[] { imageCache.getImageUrl() });
	    	while (c.moveToNext()) {
	    		isHas = true;
	    	}
	    	AppLog.v("根据imgUrl查询是否已经存图片缓存-->" + isHas + "-->userid:" + imageCache.getUserId());
	    	c.close();
    	}
    	return isHas;
    }

    public void updateImageCache(ImageCache imageCache) {
    	AppLog.v("更新  ImageCache-->" + imageCache.toString());
        ContentValues values = loadImageCacheValues(imageCache);
        // Matches the row by its own id rather than UserId or URL, so imageCache.getId() must hold
        // the id of a stored row.
        db.update("ImageCache", values, " id = ? ", new String[] { "" + imageCache.getId() });
    }

    public ImageCache getImageCacheByUserId(int UserId) {
        ImageCache ic = null;
        // A UserId of -1 skips the query and returns null, the same as when no row is found.
        if(UserId != -1){
	        // Only head-image rows match, so a general image stored for the same user is never
	        // returned here.
	        Cursor c = db.rawQuery("select * from ImageCache where UserId = ? and type = ?  ", new String[] { "" + UserId, ""+ImageCache.TYPE_HEAD_IMG });
	        while (c.moveToNext()) {
	            ic =new ImageCache();
	            ic.setId(c.getLong(c.getColumnIndex("id")));
	            ic.setName(c.getString(c.getColumnIndex("name")));
	            ic.setType(c.getInt(c.getColumnIndex("type")));
	            ic.setUserId(c.getInt(c.getColumnIndex("UserId")));
	            ic.setRmtId(c.getInt(c.getColumnIndex("RmtId")));
	            ic.setNickName(c.getString(c.getColumnIndex("NickName")));
	            ic.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
	            ic.setImageFilePath(c.getString(c.getColumnIndex("imageFilePath")));
	            ic.setCreateTime(c.getString(c.getColumnIndex("createTime")));
	        }
	        c.close();
	        if(ic!=null){
	    		AppLog.v("获取ImageCache by userid-->"+UserId+"-->"+ic.toString());
	    	}else{
	    		AppLog.v("获取ImageCache by userid--> null"+UserId);
	    	}
        }
        return ic;
    }
    
    public ImageCache getImageCacheByUrl(String imgUrl) {
        ImageCache ic = null;
        // The reverse of the lookup by user: only TYPE_GENERAL_IMG rows match the URL, so a head
        // image with the same URL is not found. When several rows match, the last one read wins.
        Cursor c = db.rawQuery("select * from ImageCache where ImageUrl = ? and type = ? ", new String[] { imgUrl, ""+ImageCache.TYPE_GENERAL_IMG });
        while (c.moveToNext()) {
            ic =new ImageCache();
            ic.setId(c.getLong(c.getColumnIndex("id")));
            ic.setName(c.getString(c.getColumnIndex("name")));
            ic.setType(c.getInt(c.getColumnIndex("type")));
            ic.setUserId(c.getInt(c.getColumnIndex("UserId")));
            ic.setRmtId(c.getInt(c.getColumnIndex("RmtId")));
            ic.setNickName(c.getString(c.getColumnIndex("NickName")));
            ic.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            ic.setImageFilePath(c.getString(c.getColumnIndex("imageFilePath")));
            ic.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        }
        c.close();
        if(ic!=null){
    		AppLog.v("获取ImageCache by imgUrl-->"+imgUrl+"-->"+ic.toString());
    	}else{
    		AppLog.v("获取ImageCache by imgUrl--> null, imgUrl-->"+imgUrl);
    	}
        return ic;
    }
    
    /**
     * Puts the bean's own id into the values, so an insert stores that id as given instead of
     * leaving it to the database.
     */
    public ContentValues loadImageCacheValues(ImageCache imageCache) {
        ContentValues values = new ContentValues();
        //id
        values.put("id", imageCache.getId());
        //文件名
        values.put("name", imageCache.getName());
        //图片类型
        values.put("type", imageCache.getType());
        //user id
        values.put("UserId", imageCache.getUserId());
        //在Rmt Server上的ID
        values.put("RmtId", imageCache.getRmtId());
        //昵称
        values.put("NickName", imageCache.getNickName());
        //图片网址
        values.put("ImageUrl", imageCache.getImageUrl());
        //文件路径
        values.put("imageFilePath", imageCache.getImageFilePath());
        //创建时间，未设置时取当前时间
        if(TextUtils.isEmpty(imageCache.getCreateTime())){
        	// Stamps the current time through DateTimeUtil when the bean has no createTime, so
        	// stored rows always carry one. A bean whose createTime is already set keeps it on
        	// every update.
        	values.put("createTime", DateTimeUtil.getDateString(new Date()));
        }else{
        	values.put("createTime", imageCache.getCreateTime());
        }
        return values;
    }

    //================end  ImageCache===============
    
    //================start  ChatMsg===============
    
    public void deleteChatMsg(long id) {
        // Deletes by primary id only. The unread count is not re-sent here, unlike in saveChatMsg
        // and updateChatMsgRead.
        db.delete("ChatMsg", " id = ? ", new String[] { "" + id });
        AppLog.v("删除ChatMsg id:"+id);
    }
    
    /**
     * 保存会话msg
     */
    public long saveChatMsg(ChatMsg chatMsg) {
    	AppLog.v("保存ChatMsg-->" + chatMsg.toString());
    	ContentValues values = loadChatMsgValues(chatMsg);
    	// The returned id is the one the bean already carried, read back from the values, not the
    	// row id from insert. The insert's own result is not checked.
    	long id =  values.getAsLong("id");
    	db.insert("ChatMsg", "", values);
    	// The notice is sent after the insert, so a listener that recounts unread messages already
    	// sees the new row.
    	MainApplication.sendUnreadCountChageBrd();
    	return id;
    }

    /**
     * Rewrites every column of the row with this id. The userId column is reset to the current
     * logged-in user by loadChatMsgValues.
     */
    public void updateChatMsg(ChatMsg chatMsg) {
    	AppLog.v("更新  ChatMsg-->" + chatMsg.toString());
        ContentValues values = loadChatMsgValues(chatMsg);
        db.update("ChatMsg", values, " id = ? ", new String[] { "" + chatMsg.getId() });
    }
    
    /**
     * 标记已读
     */
    public void updateChatMsgRead(long chatMsgId) {
    	AppLog.v("标记ChatMsg为已读， msgId-->" + chatMsgId);
    	ContentValues values = new ContentValues();
        // Sets isRead to 2, read. getUnreadChatMsgCount counts only isRead = 1, so this removes
        // the message from both of its counts.
        values.put("isRead", 2);
        db.update("ChatMsg", values, " id = ? ", new String[] { "" + chatMsgId });
        // Sent after the update, so a recount triggered by it no longer includes this message.
        MainApplication.sendUnreadCountChageBrd();
    }
    
    /**
     * 查询会话方未读消息数
     */
    public int getUnreadChatMsgCount(long msgId) {
    	Cursor c = null;
    	// A msgId of 0 selects the total for the current user across all conversations. Any other
    	// value counts a single conversation, with no filter on user.
    	if (msgId == 0) {
    		//all chat msgs of the current user
    		c = db.rawQuery("select * from ChatMsg where  userId = ?  and isRead = 1 ", new String[] { "" + MySharedPrefs.getUserId() });
    	} else {
    		//chat msgs of one conversation
    		c = db.rawQuery("select * from ChatMsg where msgId = ?  and isRead = 1 ", new String[] { "" + msgId });
    	}
    	// Only the row count is used; the selected columns are never read.
    	int count = c.getCount();
    	AppLog.v("获取未读的聊天消息数-->msgId:"+msgId+",count:"+count);
    	c.close();
        return count;
    }
    
    /**
     * 根据msgid得到最后一条消息
     */
    public ChatMsg getLastChatMsgByMsgid(long msgId) {
    	// Created before the query, so a conversation with no rows returns an empty ChatMsg with
    	// default fields, never null.
    	ChatMsg mb = new ChatMsg();
    	// Sorting by createTime descending with limit 0,1 keeps at most one row, the one with the
    	// highest createTime.
    	Cursor c = db.rawQuery("select * from ChatMsg where msgId = ? order by createTime desc limit 0,1 ", new String[] { "" + msgId });
        while (c.moveToNext()) {
            mb.setId(c.getLong(c.getColumnIndex("id")));
            AppLog.v("ChatMsg  Id-->"+c.getLong(c.getColumnIndex("id")));
            mb.setMsgType(c.getString(c.getColumnIndex("MsgType")));
            
            mb.setIsRead(c.getInt(c.getColumnIndex("isRead")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setSid(c.getString(c.getColumnIndex("Sid")));
            mb.setFromUserName(c.getString(c.getColumnIndex("fromUserName")));
            mb.setToUserName(c.getString(c.getColumnIndex("toUserName")));
            mb.setTextContent(c.getString(c.getColumnIndex("TextContent")));
            mb.setSourceType(c.getString(c.getColumnIndex("sourceType")));
            mb.setMsgContentType(c.getInt(c.getColumnIndex("msgContentType")));
            mb.setFileName(c.getString(c.getColumnIndex("fileName")));
            mb.setFileDuration(c.getInt(c.getColumnIndex("fileDuration")));
            mb.setContactNickName(c.getString(c.getColumnIndex("contactNickName")));
            
            mb.setMsgId(c.getLong(c.getColumnIndex("msgId")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        }
        c.close();
        AppLog.v("根据msgid得到最后一条消息-->"+mb.toString());
        return mb;
    }
    
    public List<ChatMsg> getAllChatMsgByMsgId(long msgId) {
    	List<ChatMsg> list = new ArrayList<ChatMsg>();
        // Sorted by createTime ascending, so the list runs oldest first. A conversation with no
        // rows gives an empty list, not null.
        Cursor c = db.rawQuery("select * from ChatMsg where msgId = ? order by createTime asc ", new String[] { "" + msgId });
        while (c.moveToNext()) {
        	ChatMsg mb = new ChatMsg();
            mb.setId(c.getLong(c.getColumnIndex("id")));
            AppLog.v("ChatMsg  Id-->"+c.getLong(c.getColumnIndex("id")));
            mb.setMsgType(c.getString(c.getColumnIndex("MsgType")));
            
            mb.setIsRead(c.getInt(c.getColumnIndex("isRead")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setSid(c.getString(c.getColumnIndex("Sid")));
            mb.setFromUserName(c.getString(c.getColumnIndex("fromUserName")));
            mb.setToUserName(c.getString(c.getColumnIndex("toUserName")));
            mb.setTextContent(c.getString(c.getColumnIndex("TextContent")));
            mb.setSourceType(c.getString(c.getColumnIndex("sourceType")));
            mb.setMsgContentType(c.getInt(c.getColumnIndex("msgContentType")));
            mb.setFileName(c.getString(c.getColumnIndex("fileName")));
            mb.setFileDuration(c.getInt(c.getColumnIndex("fileDuration")));
            mb.setContactNickName(c.getString(c.getColumnIndex("contactNickName")));
            
            mb.setMsgId(c.getLong(c.getColumnIndex("msgId")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
            list.add(mb);
        }
        c.close();
        AppLog.v("获取所有ChatMsg-->"+list.size()+",msgId:"+msgId);
        return list;
    }
    
    public ChatMsg getChatMsgById(long id) {
    	ChatMsg cm = null;
        // Looks a message up by its own primary id. It returns null when no row matches, unlike
        // getLastChatMsgByMsgid.
        Cursor c = db.rawQuery("select * from ChatMsg where id = ? ", new String[] { "" + id });
        while (c.moveToNext()) {
        	cm = new ChatMsg();
            cm.setId(c.getLong(c.getColumnIndex("id")));
            AppLog.v("ChatMsg  Id-->"+c.getLong(c.getColumnIndex("id")));
            cm.setMsgType(c.getString(c.getColumnIndex("MsgType")));
            
            cm.setIsRead(c.getInt(c.getColumnIndex("isRead")));
            cm.setUserId(c.getInt(c.getColumnIndex("userId")));
            cm.setSid(c.getString(c.getColumnIndex("Sid")));
            cm.setFromUserName(c.getString(c.getColumnIndex("fromUserName")));
            cm.setToUserName(c.getString(c.getColumnIndex("toUserName")));
            cm.setTextContent(c.getString(c.getColumnIndex("TextContent")));
            cm.setSourceType(c.getString(c.getColumnIndex("sourceType")));
            cm.setMsgContentType(c.getInt(c.getColumnIndex("msgContentType")));
            cm.setFileName(c.getString(c.getColumnIndex("fileName")));
            cm.setFileDuration(c.getInt(c.getColumnIndex("fileDuration")));
            cm.setContactNickName(c.getString(c.getColumnIndex("contactNickName")));
            
            cm.setMsgId(c.getLong(c.getColumnIndex("msgId")));
            cm.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        }
        c.close();
        if(cm!=null){
			AppLog.v("获取ChatMsg by id-->" + cm.getId());
        }
        return cm;
    }
    
    public ContentValues loadChatMsgValues(ChatMsg chatMsg) {
        // userId is taken from the logged-in user, not from the bean. Every insert or update
        // therefore rewrites the owner, and the msgId == 0 branch of getUnreadChatMsgCount depends
        // on it.
        ContentValues values = new ContentValues();
        //id
        values.put("id", chatMsg.getId());
        
        //消息类型
        values.put("MsgType", chatMsg.getMsgType());
        
        /**
         * 是否已读
         * 2:已读
         * 1:未读
         */
        values.put("isRead", chatMsg.getIsRead());
        //当前登录用户的 user id
        values.put("userId", MySharedPrefs.getUserId());
        //消息唯一id
        values.put("Sid", chatMsg.getSid());
        //发送方uid
        values.put("fromUserName", chatMsg.getFromUserName());
        //接收方uid
        values.put("toUserName", chatMsg.getToUserName());
        //消息文本内容
        values.put("TextContent", chatMsg.getTextContent());
        //来源类型
        values.put("sourceType", chatMsg.getSourceType());
        //消息主体类型
        values.put("msgContentType", chatMsg.getMsgContentType());
        //文件名
        values.put("fileName", chatMsg.getFileName());
        //文件时长
        values.put("fileDuration", chatMsg.getFileDuration());
        //联系人昵称
        values.put("contactNickName", chatMsg.getContactNickName());
        //id
        values.put("id", chatMsg.getId());
        //msgId
        values.put("msgId", chatMsg.getMsgId());
        //创建时间
        values.put("createTime", chatMsg.getCreateTime());
        return values;
    }
    
    //================end  ChatMsg===============
    
    //================start  MsgBean===============
    
    public void deleteMsgBean(long id) {
        // Removes one list entry by primary id. Chat rows that share its msgId are not touched
        // here.
        db.delete("MsgBean", " id = ? ", new String[] { "" + id });
        AppLog.v("删除MsgBean id:"+id);
    }
    
    /**
     * Always inserts and never checks for an existing row. Callers look one up first with the
     * getMsgBean lookups when they need to avoid duplicates.
     */
    public void saveMsgBean(MsgBean msgBean) {
    	AppLog.v("保存MsgBean-->" + msgBean.toString());
    	ContentValues values = loadMsgBeanValues(msgBean);
    	db.insert("MsgBean", "", values);
    }

    /**
     * Rewrites the row matched by primary id. As with inserts, userId is reset to the current
     * user.
     */
    public void updateMsgBean(MsgBean msgBean) {
    	AppLog.v("更新  msgBean-->" + msgBean.toString());
        ContentValues values = loadMsgBeanValues(msgBean);
        db.update("MsgBean", values, " id = ? ", new String[] { "" + msgBean.getId() });
    }

    public List<MsgBean> getAllMsgBean() {
    	List<MsgBean> list = new ArrayList<MsgBean>();
        // Only the current user's entries, with the highest id first.
        Cursor c = db.rawQuery("select * from MsgBean where userId = ? order by id desc ", new String[] { "" + MySharedPrefs.getUserId() });
        while (c.moveToNext()) {
        	MsgBean mb = new MsgBean();
            mb.setId(c.getLong(c.getColumnIndex("id")));
            AppLog.v("MsgBean  Id-->"+c.getLong(c.getColumnIndex("id")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            mb.setFromUserId(c.getInt(c.getColumnIndex("fromUserId")));
            mb.setMsgType(c.getInt(c.getColumnIndex("msgType")));
            mb.setNickName(c.getString(c.getColumnIndex("nickName")));
            mb.setLastInfo(c.getString(c.getColumnIndex("lastInfo")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
            mb.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
            mb.setMsgId(c.getInt(c.getColumnIndex("msgId")));
            list.add(mb);
        }
        c.close();
        AppLog.v("获取所有userId-->"+list.size());
        return list;
    }
    
    public int getContactUnreadMsgNum() {
    	// Counts the current user's entries whose msgType is 1; no other msgType value is counted.
    	Cursor c = db.rawQuery("select id from MsgBean where userId = ? and  msgType = 1 ", new String[] { "" + MySharedPrefs.getUserId() });
    	int count = c.getCount();
    	c.close();
    	AppLog.v("获取所有未接受的好友请求数-->"+count);
    	return count;
    }
    
    /**
     * The match is on msgId alone, with no user or type filter. If several rows share it, the last
     * one read is returned, and null if none.
     */
    public MsgBean getMsgBeanByMsgId(int msgId) {
    	MsgBean mb = null;
        Cursor c = db.rawQuery("select * from MsgBean where msgId = ? ", new String[] { "" + msgId });
        while (c.moveToNext()) {
        	mb = new MsgBean();
            mb.setId(c.getLong(c.getColumnIndex("id")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            mb.setFromUserId(c.getInt(c.getColumnIndex("fromUserId")));
            mb.setMsgType(c.getInt(c.getColumnIndex("msgType")));
            mb.setNickName(c.getString(c.getColumnIndex("nickName")));
            mb.setLastInfo(c.getString(c.getColumnIndex("lastInfo")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
            mb.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
            mb.setMsgId(c.getInt(c.getColumnIndex("msgId")));
        }
        AppLog.v("根据msgId查询是否已经存在MsgBean-->"+(mb!=null?"true":"false"));
        c.close();
        return mb;
    }
    
    public MsgBean getMsgBeanByFromUserId(String fromUserId) {
    	MsgBean mb = null;
        // Unlike the int overload, this keeps msgType 1 and has no userId filter. The id is bound
        // as the string given by the caller.
        Cursor c = db.rawQuery("select * from MsgBean where fromUserId = ? and msgType = 1 ", new String[] { fromUserId });
        while (c.moveToNext()) {
        	mb = new MsgBean();
            mb.setId(c.getLong(c.getColumnIndex("id")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            mb.setFromUserId(c.getInt(c.getColumnIndex("fromUserId")));
            mb.setMsgType(c.getInt(c.getColumnIndex("msgType")));
            mb.setNickName(c.getString(c.getColumnIndex("nickName")));
            mb.setLastInfo(c.getString(c.getColumnIndex("lastInfo")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
            mb.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
            mb.setMsgId(c.getInt(c.getColumnIndex("msgId")));
        }
        AppLog.v("根据FromUserId查询是否已经存在MsgBean-->"+(mb!=null?"true":"false"));
        c.close();
        return mb;
    }
    
    public MsgBean getMsgContactBean(String NickName) {
    	MsgBean mb = null;
        // SQLite column names are case-insensitive, so NickName here matches the nickName column
        // used on reads and writes. Only msgType 1 rows match.
        Cursor c = db.rawQuery("select * from MsgBean where NickName = ? and msgType = 1 ", new String[] { NickName });
        while (c.moveToNext()) {
        	mb = new MsgBean();
            mb.setId(c.getLong(c.getColumnIndex("id")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            mb.setFromUserId(c.getInt(c.getColumnIndex("fromUserId")));
            mb.setMsgType(c.getInt(c.getColumnIndex("msgType")));
            mb.setNickName(c.getString(c.getColumnIndex("nickName")));
            mb.setLastInfo(c.getString(c.getColumnIndex("lastInfo")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
            mb.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
            mb.setMsgId(c.getInt(c.getColumnIndex("msgId")));
        }
        AppLog.v("根据FromUserId查询是否已经存在MsgBean-->"+(mb!=null?"true":"false"));
        c.close();
        return mb;
    }
    
    /**
     * 查询会话数据
     */
    public MsgBean getMsgBeanByFromUserId(int fromUserId) {
    	MsgBean mb = null;
        // Same fields as the String overload, but here the row must belong to the current user and
        // have msgType 0. Which overload runs depends on the argument type, int or String.
        Cursor c = db.rawQuery("select * from MsgBean where userId = ? and fromUserId = ? and msgType = ? ", new String[] { "" + MySharedPrefs.getUserId(), "" + fromUserId, "" + 0 });
        while (c.moveToNext()) {
        	mb = new MsgBean();
            mb.setId(c.getLong(c.getColumnIndex("id")));
            mb.setUserId(c.getInt(c.getColumnIndex("userId")));
            mb.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
            mb.setFromUserId(c.getInt(c.getColumnIndex("fromUserId")));
            mb.setMsgType(c.getInt(c.getColumnIndex("msgType")));
            mb.setNickName(c.getString(c.getColumnIndex("nickName")));
            mb.setLastInfo(c.getString(c.getColumnIndex("lastInfo")));
            mb.setCreateTime(c.getString(c.getColumnIndex("createTime")));
            mb.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
            mb.setMsgId(c.getInt(c.getColumnIndex("msgId")));
        }
        AppLog.v("根据fromUserId查询是否已经存在MsgBean-->"+(mb!=null?"true":"false"));
        c.close();
        return mb;
    }

    public ContentValues loadMsgBeanValues(MsgBean msgBean) {
        // The bean's userId is ignored and replaced with the logged-in user's id. This keeps every
        // written row visible to getAllMsgBean and the other lookups that filter on the current
        // user.
        ContentValues values = new ContentValues();
        //id
        values.put("id", msgBean.getId());
        //当前登录用户的 user id
        values.put("userId", MySharedPrefs.getUserId());
        //用户的头像url
        values.put("ImageUrl", msgBean.getImageUrl());
        //发送方id
        values.put("fromUserId", msgBean.getFromUserId());
        //消息类型
        values.put("msgType", msgBean.getMsgType());
        //昵称
        values.put("nickName", msgBean.getNickName());
        //最后一条信息
        values.put("lastInfo", msgBean.getLastInfo());
        //创建时间
        values.put("createTime", msgBean.getCreateTime());
        //更新时间
        values.put("updateTime", msgBean.getUpdateTime());
        //MsgId
        values.put("msgId", msgBean.getMsgId());
        return values;
    }

    //================end  MsgBean===============
}
