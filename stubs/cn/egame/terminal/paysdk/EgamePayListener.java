// Stand-in for China Telecom's Egame billing SDK listener, which no registry serves.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> info);

	void payFailed(Map<String, String> info, int errorCode);

	void payCancel(Map<String, String> info);
}
