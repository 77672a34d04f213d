package stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A member as the stub server keeps it in memory. */
public class User {
	public String userId;
	public String memberId;
	public String userName;
	public String password;
	public String email;
	public String firstName;
	public String lastName;
	public String company;
	public String jobTitle;
	public String jobTitleOther;
	public int organizationFocus;
	public List<String> functionalAreas = new ArrayList<String>();
	public String securityQuestion;
	public String securityAnswer;
	public String deviceId;
	/** Given only by a test's own call: StubServer.giveMembership. */
	public Date memberSince;
	public Date memberExpiresOn;
	/** Given only by a test's own call: StubServer.giveCertification. */
	public JsonArray certifications = new JsonArray();
}
