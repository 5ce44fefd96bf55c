package io.flutter.plugins.localauth;

public class b_2
{
    public Object b0;
}
