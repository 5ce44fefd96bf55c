package za;

public interface r1_2 extends k1_2
{
}
