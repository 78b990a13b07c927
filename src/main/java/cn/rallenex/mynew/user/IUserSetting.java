/*
 * Empty interface for the user settings view, declaring no methods.
 */
package cn.rallenex.mynew.user;

public interface IUserSetting {
}
