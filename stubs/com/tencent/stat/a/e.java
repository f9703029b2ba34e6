// Stand-in for the Tencent MTA analytics SDK's event type com.tencent.stat.a.e.
// Callers only hold and pass events; none reads a member.
package com.tencent.stat.a;

public class e {
}
