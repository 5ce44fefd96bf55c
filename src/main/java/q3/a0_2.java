package q3;

public class a0_2
{
}
