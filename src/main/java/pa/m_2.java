package pa;

public class m_2
{
    public Object W;
}
