/*
 * Splits the raw string on semicolons and keeps the text between the braces of the resultStatus
 * part. resultStatus stays null when raw is null, when parseResult is never called, or when no
 * part matches.
 */
package app.live;

/**
 * Alipay result string: resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private final String raw;
	private String resultStatus;

	public PayResult(String raw) {
		this.raw = raw;
	}

	public void parseResult() {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.trim().startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring(part.indexOf('{') + 1, part.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
