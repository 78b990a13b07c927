/*
 * Opens the app's SQLite database. On first run it creates the tables from a string-array
 * resource, and when the stored version is older it rebuilds chosen tables. The no-argument
 * constructor uses the application context, so the application must be set up before a helper is
 * built.
 */
package cn.rallenex.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.rallenex.rmt.MainApplication;

import com.minotra.huixiang.R;

public class DBHelper extends SQLiteOpenHelper {



	/**
	 * Raising this makes onUpgrade run on existing installs; a new upgrade step needs its own
	 * oldVersion check.
	 */
	private static int databaseVersion = 8; //数据库版本
	public DBHelper() {
		super(MainApplication.getContext(), "maintenance.db", null, databaseVersion);
	}

	/**
	 * Runs only when the database file does not yet exist, executing each statement in resource
	 * order.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 数据库文件在第一次创建时执行的方法
		String arr[] = MainApplication.getContext().getResources().getStringArray(R.array.create_tables);

		//遍历数组中的添加表语句并运行
		for (String sql : arr){
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	//更新数据库
		if (oldVersion<4){
			db.execSQL("drop table if exists ChatMsg"); //删除已存在的表 如果存在

			db.execSQL("create table if not exists ChatMsg(id varchar(30), MsgType varchar(100), userId integer,isRead integer, Sid varchar(100), fromUserName varchar(100), toUserName varchar(100)," +
					"TextContent varchar(1000), sourceType varchar(5), msgContentType integer," +
					"fileName varchar(100),fileDuration integer,fileByteString  varchar(1000)," +
					"contactNickName varchar(1000), msgId varchar(30),createTime varchar(30)," +
					"constraint pk_t2 primary key (id))");  //创建新的数据库表
		}

		if (oldVersion<5){
			db.execSQL("drop table if exists ImageCache"); //删除已存在的表 如果存在

			db.execSQL("create table if not exists ImageCache(id varchar(30),name varchar(50), type integer, UserId integer,RmtId integer, NickName varchar(100), ImageUrl varchar(100), imageFilePath varchar(100), createTime varchar(30),constraint pk_t2 primary key (id))");  //创建新的数据库表
		}
		// An install at version 5 or 6 starts here, and MsgBean and Contact are dropped with their
		// stored rows.
		if (oldVersion<7){
			db.execSQL("drop table if exists MsgBean"); //删除已存在的表 如果存在
			db.execSQL("create table if not exists MsgBean(id varchar(100), userId integer, ImageUrl varchar(100), fromUserId integer, msgType integer, nickName varchar(100),lastInfo varchar(1000), createTime varchar(20), updateTime varchar(20),msgId integer,constraint pk_t2 primary key (id))");  //创建新的数据库表
			db.execSQL("drop table if exists Contact");
			db.execSQL("create table if not exists Contact(UserId integer, RmtId integer, NickName varchar(100),PhoneNumber varchar(20),Gender varchar(10)," +
					"Birthday varchar(20),ImageUrl varchar(100),ProfessionId varchar(10), ProfessionName varchar(100), " +
					"ProfessionDescription varchar(200),Profession  varchar(100),CompanyName  varchar(100),CompanyAddress varchar(100)," +
					"constraint pk_t2 primary key (UserId))");
		}
		// An install below 5 drops and recreates ImageCache twice with the same schema; 7 reaches
		// only this block.
		if (oldVersion<8){
			db.execSQL("drop table if exists ImageCache"); //删除已存在的表 如果存在
			db.execSQL("create table if not exists ImageCache(id varchar(30),name varchar(50), type integer, UserId integer,RmtId integer, NickName varchar(100), ImageUrl varchar(100), imageFilePath varchar(100), createTime varchar(30),constraint pk_t2 primary key (id))");  //创建新的数据库表
		}
	}
}
