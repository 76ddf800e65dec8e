// Small working replacement for StartApp's network-test date parts: a = year, b = month (1-12),
// c = day of month, d = hour (0-23), e = minute, f = second, g = millisecond.
package com.startapp.networkTest.utils.a;

public class a {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
}
