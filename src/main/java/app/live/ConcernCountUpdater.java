/*
 * Changes the logged-in user's concern count in MyApplication.userDTO by one and writes it through
 * UserDao with field code 0. Action 0 decrements and any other value increments; it runs on a
 * thread started by ResponseHandler.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.UserDao;

class ConcernCountUpdater implements Runnable {
	final ResponseHandler owner;
	final int action;

	ConcernCountUpdater(final ResponseHandler owner, final int action) {
		super();
		this.owner = owner;
		this.action = action;
	}

	public void run() {
		if (MyApplication.userDTO != null) {
			if (action == 0) {
				// A decrement at zero is skipped, so the count never goes below zero and nothing
				// is written.
				if (MyApplication.userDTO.getConcernNum() > 0) {
					MyApplication.userDTO.setConcernNum(MyApplication.userDTO.getConcernNum() - 1);
					UserDao.updateUser(0, MyApplication.userDTO.getConcernNum(), MyApplication.userDTO.getUserId());
				}
			} else {
				MyApplication.userDTO.setConcernNum(MyApplication.userDTO.getConcernNum() + 1);
				UserDao.updateUser(0, MyApplication.userDTO.getConcernNum(), MyApplication.userDTO.getUserId());
			}
		}

	}

}
