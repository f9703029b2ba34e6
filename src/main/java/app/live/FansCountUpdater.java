/*
 * Changes the logged-in user's fans count in MyApplication.userDTO by one and writes it through
 * UserDao with field code 1. Action 0 decrements and any other value increments; it runs on a
 * thread started by ResponseHandler.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.UserDao;

class FansCountUpdater implements Runnable {
	final ResponseHandler owner;
	final int action;

	FansCountUpdater(final ResponseHandler owner, final int action) {
		super();
		this.owner = owner;
		this.action = action;
	}

	public void run() {
		if (MyApplication.userDTO != null) {
			if (action == 0) {
				// At zero the decrement and the write are both skipped.
				if (MyApplication.userDTO.getFansNum() > 0) {
					MyApplication.userDTO.setFansNum(MyApplication.userDTO.getFansNum() - 1);
					UserDao.updateUser(1, MyApplication.userDTO.getFansNum(), MyApplication.userDTO.getUserId());
				}
			} else {
				MyApplication.userDTO.setFansNum(MyApplication.userDTO.getFansNum() + 1);
				UserDao.updateUser(1, MyApplication.userDTO.getFansNum(), MyApplication.userDTO.getUserId());
			}
		}

	}
}
