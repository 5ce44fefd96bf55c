package o0;

public interface g0_2
{
}
